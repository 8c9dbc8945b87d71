/*
 * Holds one cached resource's address, file name, size limit, storage mode and timeouts, and
 * checks whether the resource fits its limit.
 */
package app.cache;

import android.text.TextUtils;

import app.util.Md5Util;

public class CacheEntry
{
	// 资源地址
	public String url;
	
	// 资源文件名称
	public String fileName;
	
	// 资源文件大小
	public long size = 0;
	
	// 资源上限
	public long maxSize = 307200L;
	
	// 是否持久化存储
	public boolean permanent = false;
	
	// 资源类型
	public String mimeType = null;
	
	// 连接超时
	public int connectTimeout = 10000;
	
	// 读取超时
	public int readTimeout = 10000;
	
	// 写入超时
	public int writeTimeout = 10000;
	
	public String getFileName()
	{
		if (TextUtils.isEmpty(fileName))
		{
			// Stored once computed, so later calls reuse the same hash-based name instead of
			// hashing again.
			fileName = Md5Util.md5(url);
		}
		return fileName;
	}
	
	public boolean isWithinLimit()
	{
		if (permanent)
		{
			return true;
		}
		// Permanent entries pass whatever their size. Otherwise a size equal to maxSize, for
		// example 307200, still passes; 307201 fails.
		if (size > maxSize)
		{
			return false;
		}
		return true;
	}
}
