/* Stand-in for org.apache.commons.io.FileUtils (commons-io): a(files, directory, filter, includeDirs)
   = the private innerListFiles that listFiles runs: adds the files the filter accepts and walks the
   directories it accepts. */
package h.a.a.a;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;

import org.apache.commons.io.filefilter.IOFileFilter;

public class a_2 {
    private a_2() {
    }

    public static void a(Collection<File> files, File directory, IOFileFilter filter, boolean includeDirs) {
        File[] found = directory.listFiles((FileFilter) filter);
        if (found == null) {
            return;
        }
        for (File file : found) {
            if (file.isDirectory()) {
                if (includeDirs) {
                    files.add(file);
                }
                a(files, file, filter, includeDirs);
            } else {
                files.add(file);
            }
        }
    }
}
