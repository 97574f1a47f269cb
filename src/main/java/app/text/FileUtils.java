/*
 * File helpers for recursively deleting a directory tree, clearing the WebView folder under the
 * app cache directory, and reading a file or a bundled asset fully into a UTF-8 string.
 */
package app.text;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class FileUtils {

    private static void deleteRecursively(File dir) throws IOException {
        if (dir == null) {
            throw new IllegalArgumentException("Directory is null");
        }
        // A missing directory is a no-op, so clearing a cache that was never created succeeds.
        if (!dir.exists()) {
            return;
        }

        // Delete all contents where leaves come before parents
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            // Reverse ordering puts children before parents, e.g. cache/a/b.txt, then cache/a,
            // then cache, so each directory is already empty by the time it is deleted.
            paths.sorted(Comparator.reverseOrder())
                    .map(Path::toFile)
                    .forEach(File::delete);
        } catch (IOException ioException) {
            // Walk failures are rethrown with the root directory in the message, keeping the
            // underlying IOException as the cause.
            throw new IOException("Unable to delete file: " + dir, ioException);
        }
    }

    public static void delete(File dir) throws IOException {
        deleteRecursively(dir);
    }

    public static void clearWebViewCache(Context context) throws IOException {
        File cache = new File(context.getCacheDir(), "WebView");
        delete(cache);
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String assetsFileToString(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1, then decodes once, so multi-byte
            // characters split across chunk boundaries stay intact.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
