/*
 * Appends content to the file at path when run, first creating any missing parent directories and
 * the file itself; I/O errors are printed, not thrown.
 */
package app.identity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileWriteTask implements Runnable
{
	public final String path;
	public final String content;

	public FileWriteTask(String path, String content)
	{
		this.path = path;
		this.content = content;
	}

	@Override
	public void run()
	{
		try
		{
			File f = new File(path);
			File dir = f.getParentFile();
			if (dir != null)
			{
				dir.mkdirs();
			}
			if (!f.exists())
			{
				f.createNewFile();
			}
			// The true flag opens the file in append mode, so repeated runs add to the end.
			try (FileWriter fw = new FileWriter(path, true))
			{
				fw.write(content);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
