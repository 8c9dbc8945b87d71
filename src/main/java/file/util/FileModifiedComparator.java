/*
 * Orders File objects newest first by lastModified(): a later time compares as smaller and equal
 * times give 0; an argument that is not a File fails the cast.
 */
package file.util;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改时间排序
 *
 */
public class FileModifiedComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        File file0 = (File) arg0;
        File file1 = (File) arg1;
        int val = file0.lastModified() > file1.lastModified() ? -1
                : (file0.lastModified() == file1.lastModified() ? 0 : 1);
        return val;
    }
}
