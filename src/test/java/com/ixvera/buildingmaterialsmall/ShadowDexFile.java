/*
 * Lets DexFile-based class scanning run under Robolectric. loadDex creates a DexFile through the
 * shadow constructor, which opens nothing. entries then builds every class name from the compiled
 * class directories, and close releases nothing. No state is shared between the calls, so they can
 * come in any order and any number of times.
 */
package com.ixvera.buildingmaterialsmall;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files: ARouter lists the installed app's classes through DexFile to find
 * its generated route tables, so this lists the classes under the class-path directories instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * The file name is ignored and nothing is opened or kept, so any path passed to loadDex is
     * accepted.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        // Every root the class loader reports is scanned, so classes from each class-path
        // directory end up in one list.
        for (URL url : Collections.list(getClass().getClassLoader().getResources(""))) {
            // Only plain directories can be walked with Files.walk, so jar and other URL kinds are
            // skipped.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            Path root = new File(url.toURI()).toPath();
            // The try-with-resources closes the directory handles that the walk holds open.
            try (Stream<Path> files = Files.walk(root)) {
                // Example: root/com/a/B$1.class relativizes to com/a/B$1.class, then loses its
                // six-character ".class" suffix, and separators become dots, giving com.a.B$1.
                files.map(p -> root.relativize(p).toString())
                        .filter(p -> p.endsWith(".class"))
                        .forEach(p -> names.add(p.substring(0, p.length() - 6).replace(File.separatorChar, '.')));
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
