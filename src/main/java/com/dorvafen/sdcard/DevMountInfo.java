/*
 * Finds the device's internal and removable storage paths. The internal one comes straight from
 * Environment. The removable one comes from reading /proc/mounts line by line: each mount is
 * checked by isCard against the canonical internal path, and the first match under /storage wins,
 * or else the first under /mnt. Nothing is cached, so every getExternalInfo call rereads the
 * table.
 */
package com.dorvafen.sdcard;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's storages: the internal one is the primary external storage that Environment
 * names; a removable one is looked up in the mount table, /proc/mounts.
 */
public class DevMountInfo {

    /**
     * These are compared exactly, and case-sensitively, with the third field of a mount line, so a
     * mount of any other type, such as ext4, is never taken as a card.
     */
    private static final String[] REMOVABLE_TYPES = {"vfat", "exfat", "sdcardfs", "fuse"};
    // Mount points of the emulated internal storage and of app containers, never a card.
    private static final String[] NOT_CARDS = {"emulated", "asec", "obb", "secure"};

    /**
     * A new reader, so each question sees the mount table as it is then. Never null.
     */
    public static DevMountInfo getInstance() {
        return new DevMountInfo();
    }

    /**
     * The primary external storage that Environment names, whether mounted or not.
     */
    public DevInfo getInternalInfo() {
        return new DevInfo(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * A removable storage mounted beside the internal one: a mount point under /storage (preferred)
     * or /mnt with type vfat, exfat, sdcardfs or fuse that is not the internal storage. Answers
     * null when there is none or /proc/mounts cannot be read.
     */
    public DevInfo getExternalInfo() {
        String internal = getInternalInfo().getPath();
        try {
            // Old devices name it through a link, such as /mnt/sdcard for /storage/sdcard0.
            internal = new File(internal).getCanonicalPath();
        } catch (IOException e) {
            // Compare with the path as Environment gave it.
        }
        // The first qualifying /mnt mount, kept only as a fallback while the rest of the table is
        // searched for a /storage one.
        String underMnt = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // device mount-point type options ...
                    String[] fields = line.split(" ");
                    if (fields.length < 3 || !isCard(fields[1], fields[2], internal)) {
                        continue;
                    }
                    // A /storage match wins at once, in table order. For example,
                    // /storage/1234-5678 vfat is returned even when /mnt/media_rw/1234-5678 vfat
                    // came earlier.
                    if (fields[1].startsWith("/storage/")) {
                        return new DevInfo(fields[1]);
                    }
                    if (underMnt == null) {
                        underMnt = fields[1];
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // Any read or close failure answers null, even when a /mnt candidate was already kept.
            return null;
        }
        return underMnt == null ? null : new DevInfo(underMnt);
    }

    private static boolean isCard(String path, String type, String internal) {
        if (!path.startsWith("/storage/") && !path.startsWith("/mnt/")) {
            return false;
        }
        // Rejects the internal storage itself and any mount that encloses it. The added slash
        // makes the prefix match whole path parts, so /mnt/sd is rejected for internal /mnt/sd/0
        // but not for internal /mnt/sd2.
        if (path.equals(internal) || internal.startsWith(path + "/")) {
            return false;
        }
        for (String word : NOT_CARDS) {
            if (path.contains(word)) {
                return false;
            }
        }
        for (String removable : REMOVABLE_TYPES) {
            if (removable.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One storage's mount point.
     */
    public static class DevInfo {
        private final String path;

        DevInfo(String path) {
            this.path = path;
        }

        /**
         * The mount point, e.g. /storage/emulated/0 or /storage/1234-5678.
         */
        public String getPath() {
            return path;
        }
    }
}
