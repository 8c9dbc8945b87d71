/*
 * Static helpers for text and file data: reading a stream as text with the charset picked from its
 * first bytes, labelling a byte count with a unit, summing file sizes through a directory tree,
 * and reading a byte array as UTF-8 text, gunzipping it first when it starts with the gzip header.
 * The readers print and swallow exceptions and return the text built so far.
 */
package app.identity;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils
{
	public static final int    NONE      = 0;
	private static final String ROOTPATH = Environment.getExternalStorageDirectory().getPath();

	public static String readText(InputStream in)
	{
		String line;
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		try
		{
			// 根据文件头的 BOM 选择编码
			BufferedInputStream bin = new BufferedInputStream(in);
			// Mark and reset rewind the stream after the three-byte peek, so the reader still sees
			// those bytes; on a shorter stream the unread bytes stay zero and the utf-8 default is
			// chosen.
			bin.mark(4);
			byte[] head = new byte[3];
			bin.read(head);
			bin.reset();
			String encoding;
			if (head[0] == -17 && head[1] == -69 && head[2] == -65)
			{
				encoding = "utf-8";
			}
			else if (head[0] == -1 && head[1] == -2)
			{
				encoding = "unicode";
			}
			else if (head[0] == -2 && head[1] == -1)
			{
				encoding = "utf-16be";
			}
			else if (head[0] == -1 && head[1] == -1)
			{
				encoding = "utf-16le";
			}
			else
			{
				encoding = "utf-8";
			}
			reader = new BufferedReader(new InputStreamReader(bin, encoding));
			line = reader.readLine();
			while (line != null)
			{
				// Every line, the last one included, ends with a newline in the result.
				builder.append(line).append("\n");
				line = reader.readLine();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}

	/**
	 * 格式化文件大小
	 *
	 * @param size 文件原大小
	 *
	 * @return 格式化后的字符串
	 */
	public static String formatSize(long size)
	{
		String str = "";
		// Above 100 MB or 100 KB the decimal is dropped: 1536 gives 1.5KB and 153600 gives 150KB.
		// GB always keeps one decimal, and zero or negative sizes print as bytes.
		if (size >= 1024 * 1024 * 1024)
		{
			float v = (float) size / 1024f / 1024f / 1024f;
			str = String.format("%.1fGB", v);
		}
		else if (size >= 1024 * 1024)
		{
			float v = (float) size / 1024f / 1024f;
			str = v > 100 ? String.format("%.0fMB", v) : String.format("%.1fMB", v);
		}
		else if (size >= 1024)
		{
			float v = (float) size / 1024f;
			str = v > 100 ? String.format("%.0fKB", v) : String.format("%.1fKB", v);
		}
		else
		{
			str = String.format("%dB", size);
		}
		return str;
	}

	/**
	 * 获取文件大小
	 *
	 * @param path 文件路径
	 *
	 * @return 文件路径或目录下的文件大小
	 */
	public static long getFileSize(File path)
	{
		long size = 0;
		if (path != null && path.exists())
		{
			if (!path.isDirectory())
			{
				return path.length();
			}
			// listFiles yields null for an unreadable directory, which then adds 0.
			File sub[] = path.listFiles((FilenameFilter) null);
			if (sub != null)
			{
				for (File f : sub)
				{
					size += getFileSize(f);
				}
			}
		}
		return size;
	}

	public static String gunzipToString(byte[] bs)
	{
		boolean zipped = false;
		// Needs at least two bytes, or it throws before the try.
		byte[] header = {bs[0], bs[1]};
		int magic = (header[1] & 0xff) | ((header[0]) << 8);
		if (magic == 0x1f8b)
		{
			zipped = true;
		}
		StringBuilder outstr = new StringBuilder();
		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(bs);
			if (zipped)
			{
				in = new GZIPInputStream(in);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"), 1000);
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Lines are joined without separators, so the input's newlines are dropped.
				outstr.append(line);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return outstr.toString();
	}
}
