/*
 * OutOfSpaceException subclass that passes source, file and name unchanged to its parent
 * constructor.
 */
package storage;


import app.io.OutOfSpaceException;

import java.io.File;

public final class FileStore extends OutOfSpaceException {
    public FileStore(File source, File file, String name) {
        super(source, file, name);
    }
}
