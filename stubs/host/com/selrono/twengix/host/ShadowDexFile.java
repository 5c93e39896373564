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
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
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
        Stream<String> names = Stream.empty();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    List<String> found = files.map(file -> root.relativize(file).toString()).collect(Collectors.toList());
                    names = Stream.concat(names, found.stream());
                }
            } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                try (ZipFile jar = new ZipFile(entry)) {
                    List<String> found = jar.stream().map(zipEntry -> zipEntry.getName()).collect(Collectors.toList());
                    names = Stream.concat(names, found.stream());
                }
            }
        }
        return Collections.enumeration(names.filter(name -> name.endsWith(".class"))
                .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                .collect(Collectors.toList()));
    }

    @Implementation
    protected void close() {
    }
}
