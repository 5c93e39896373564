// Stand-in for the device's dex files under Robolectric, which has none: ARouter finds its own
// route and service classes by listing the classes of the app's dex files, so this shadow lists
// the classes on the JVM's class path instead.
package com.selrono.twengix.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(file -> addClassName(names, root.relativize(file).toString()));
                }
            } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                try (ZipFile jar = new ZipFile(entry)) {
                    jar.stream().forEach(zipEntry -> addClassName(names, zipEntry.getName()));
                }
            }
        }
        return Collections.enumeration(names);
    }

    /** Adds the class name of a ".class" file's path; other files are left out. */
    private static void addClassName(List<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
