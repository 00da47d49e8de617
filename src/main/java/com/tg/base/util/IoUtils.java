/*
 * Stream copy helpers that report success as a boolean instead of throwing. copyStreamToPath
 * checks the path and passes it to copyStreamToFile, which creates missing parent directories and
 * opens the output file. copyStream then moves the bytes in 8 KB chunks. Each copy method closes
 * the streams it was given on every path, so callers must not use them afterwards.
 */
package com.tg.base.util;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    /**
     * close the closable quietly
     *
     * @param closeables
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null or empty array does nothing and null entries are skipped. An IOException from one
        // close is swallowed, so the rest are still closed.
        if (null != closeables && 0 != closeables.length) {
            for (Closeable closeable : closeables) {
                if (null != closeable) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }


    /**
     * 保存对应的InputStream数据到指定路径
     *
     * @param is       输入流
     * @param fileTemp 输出文件
     * @return
     */
    public static boolean copyStreamToFile(InputStream is, File fileTemp) {
        if (null == fileTemp) {
            return false;
        }
        File dir = fileTemp.getParentFile();
        // A bare file name has no parent and skips this step. If a missing directory cannot be
        // created, the method fails before any file is opened.
        if (null != dir && !dir.exists() && false == dir.mkdirs()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileTemp);
            return copyStream(is, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // copyStream has already closed both streams; closing a Closeable a second time has no
            // effect.
            closeQuietly(is, fos);
        }
    }

    /**
     * 保存对应的InputStream数据到指定路径
     *
     * @param is      输入流
     * @param outPath 输出文件路径
     * @return
     */
    public static boolean copyStreamToPath(InputStream is, String outPath) {
        if (TextUtils.isEmpty(outPath)) {
            return false;
        }
        return copyStreamToFile(is, new File(outPath));
    }

    public static boolean copyStream(InputStream is, OutputStream os) {
        if (null == is || null == os) {
            return false;
        }
        try {
            // 8 << 10 is 8192 bytes.
            byte[] buffer = new byte[8 << 10];
            int length = -1;
            // read returns -1 only at end of stream; each chunk writes exactly the count that was
            // read.
            while (-1 != (length = is.read(buffer, 0, buffer.length))) {
                os.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is, os);
        }
    }
}
