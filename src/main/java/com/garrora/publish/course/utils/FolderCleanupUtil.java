/*
 * Keeps only the newest version folder for each base name among the direct subfolders of a
 * directory. The first pass splits each folder name at its last dash and records the folder with
 * the highest major.minor.patch per base. A check then looks for any base with more than one
 * folder. Only if one exists does the last pass delete every folder whose base was recorded but
 * which is not the recorded newest. Version parses and orders the triples.
 */
package com.garrora.publish.course.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FolderCleanupUtil {

    public static void cleanupOldVersions(String path) {
        File rootDirectory = new File(path);
        Map<String, File> latestVersions = new HashMap<>();

        // Iterate through subfolders
        if (rootDirectory.isDirectory()) {
            File[] files = rootDirectory.listFiles(File::isDirectory);
            if (files != null) {
                for (File file : files) {
                    String folderName = file.getName();
                    // Splitting at the last dash lets base names contain dashes;
                    // "algebra-unit-2.0.1" gives "algebra-unit" and "2.0.1". Names without a dash
                    // are skipped in every pass.
                    int lastDashIndex = folderName.lastIndexOf('-');
                    if (lastDashIndex == -1) {
                        // Invalid folder name; skip
                        continue;
                    }
                    String baseName = folderName.substring(0, lastDashIndex);
                    String versionString = folderName.substring(lastDashIndex + 1);

                    try {
                        // A wrong part count throws IllegalArgumentException, and a non-numeric
                        // part throws NumberFormatException, which is a subclass. Both land in the
                        // catch, so that folder is never recorded. It is still deleted in the last
                        // pass if its base has a valid sibling.
                        Version version = new Version(versionString);
                        if (!latestVersions.containsKey(baseName)) {
                            latestVersions.put(baseName, file);
                        } else {
                            // Reuses the current folder's lastDashIndex on the stored folder's
                            // name. Both share the same base, so the version starts at the same
                            // index.
                            Version currentLatest = new Version(latestVersions.get(baseName).getName().substring(lastDashIndex + 1));
                            // Replaces only when strictly newer, so on a tie the folder listed
                            // first is kept.
                            if (currentLatest.compareTo(version) < 0) {
                                latestVersions.put(baseName, file);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        // Handle invalid version string
                    }
                }

                // Determine whether any base name has more than one version folder
                boolean hasMultipleBaseTypes = false;
                // Counts by prefix, so the count includes folders with unparsable versions. For
                // base "a", a folder "a-b-1.0.0" is counted too.
                for (String baseName : latestVersions.keySet()) {
                    int count = 0;
                    for (File file : files) {
                        if (file.getName().startsWith(baseName + "-")) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        hasMultipleBaseTypes = true;
                        break;
                    }
                }

                // If no base has two or more folders, nothing is deleted.
                if (hasMultipleBaseTypes) {
                    // Delete all folders except the latest ones based on unique base names
                    for (File file : files) {
                        String folderName = file.getName();
                        int lastDashIndex = folderName.lastIndexOf('-');
                        if (lastDashIndex == -1) {
                            continue;
                        }
                        String baseName = folderName.substring(0, lastDashIndex);
                        if (latestVersions.containsKey(baseName) && !latestVersions.get(baseName).equals(file)) {
                            deleteFolder(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first. A failed delete is reported on stderr, and the remaining deletions
     * continue.
     */
    private static void deleteFolder(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFolder(file);
                }
            }
        }
        if (!folder.delete()) {
            System.err.println("Failed to delete: " + folder.getAbsolutePath());
        }
    }

    /**
     * Holds exactly three integer parts and orders by major, then minor, then patch, so 1.10.0
     * ranks above 1.9.5.
     */
    private static class Version implements Comparable<Version> {
        private final int major;
        private final int minor;
        private final int patch;

        public Version(String version) throws IllegalArgumentException {
            String[] parts = version.split("\\.");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Invalid version format");
            }
            this.major = Integer.parseInt(parts[0]);
            this.minor = Integer.parseInt(parts[1]);
            this.patch = Integer.parseInt(parts[2]);
        }

        @Override
        public int compareTo(Version other) {
            if (this.major != other.major) {
                return Integer.compare(this.major, other.major);
            }
            if (this.minor != other.minor) {
                return Integer.compare(this.minor, other.minor);
            }
            return Integer.compare(this.patch, other.patch);
        }

        @Override
        public String toString() {
            return major + "." + minor + "." + patch;
        }
    }
}
