/*
 * Reports storage capacity through StatFs and picks the largest of three candidate storage roots:
 * the EXTERNAL_STORAGE path, the SECONDARY_STORAGE path and the external mount found by
 * DevMountInfo. Size lookups return 0 on a null path or on any exception, so an absent candidate
 * simply loses the comparison.
 */
package com.dorvafen.sdcard;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class MFAssetsHelp {

    /**
     * Each getSDCardName call resets this and then sets it to whether primary external storage
     * reports MEDIA_MOUNTED.
     */
    private static boolean isSDMounted = false;

    /**
     *
     * 方法描述：获取指定目录剩余容量的大小（单位：Byte）
     *
     * @param filePath
     * 为 要获取空间大小的目录路径
     *
     * @return long 返回 指定目录的 剩余容量
     */
    public static long getDirFreeMemory(String filePath) {
        try {
            StatFs stat = new StatFs(filePath);
            long blockSize, availableBlocks;
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            // Gives bytes available to apps: for example, 1,000 available blocks of 4,096 bytes
            // gives 4,096,000.
            return (availableBlocks * blockSize);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     *
     * 方法描述：获取指定目录容量的大小（单位：Byte）
     *
     * @param filePath
     * 为 要获取空间大小的目录路径
     *
     * @return long 返回 指定目录的容量
     */
    public static long getDirTotalMemory(String filePath) {
        try {
            if (filePath != null) {
                StatFs stat = new StatFs(filePath);
                long blockSize, totalBlocks;
                blockSize = stat.getBlockSizeLong();
                totalBlocks = stat.getBlockCountLong();
                return totalBlocks * blockSize;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     *
     * 方法描述：获取设备的外置存储空间
     *
     * @return 外置存储空间路径
     */
    public static String getExternalStorageDir() {
        String path = null;

        DevMountInfo info = DevMountInfo.getInstance();
        if (info != null) {
            info.getInternalInfo();
            DevMountInfo.DevInfo externalInfo = info.getExternalInfo();

            // The path stays null when DevMountInfo has no instance or no external device.
            if (externalInfo != null) {
                path = externalInfo.getPath();
            }
        }
        return path;
    }

    /**
     *
     * 方法描述：获取产品的型号标识
     *
     * @return String
     */
    public static String getProductModel() {
        return Build.MODEL;
    }

    /**
     *
     * 方法描述：获取容量最大的存储目录路径
     *
     * @return 存储目录路径
     */
    public static String getSDCardName() {
        isSDMounted = false;
        String externalState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalState)) {
            isSDMounted = true;
        }
        String externalPath = System.getenv("EXTERNAL_STORAGE");
        String secondaryPath = System.getenv("SECONDARY_STORAGE");
        String mountedPath = getExternalStorageDir();
        // When the variable is set, its value is replaced by this fixed path; when it is unset,
        // the path stays null and its size counts as 0.
        if (secondaryPath != null)
            secondaryPath = "/storage/extSdCard";

        long externalSize = getDirTotalMemory(externalPath);
        long secondarySize = getDirTotalMemory(secondaryPath);
        long mountedSize = getDirTotalMemory(mountedPath);

        // Strict comparisons make ties favour the earlier candidate. Example: external 32 GB,
        // secondary 64 GB and mounted 64 GB returns the secondary path.
        if (secondarySize > externalSize) {
            if (mountedSize > secondarySize) {
                return mountedPath;
            }
            return secondaryPath;
        } else {
            if (mountedSize > externalSize) {
                return mountedPath;
            }
            return externalPath;
        }
    }
}
