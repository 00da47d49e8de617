/*
 * Extracts every file and directory entry of a zip archive under a target folder, skipping entries
 * whose resolved path lands outside it. unzip drives the loop, isInside guards each path, and
 * ensureFile creates missing parent folders before a file is written.
 */
package com.zalveren.miaolive.util

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

object ZipExtractor {
    private fun ensureFile(path: String): File {
        val file = File(path)
        val parentFile = file.parentFile
        if (!parentFile!!.exists()) parentFile.mkdirs()
        if (!file.exists() && file.isDirectory) file.createNewFile()
        return file
    }

    private fun isInside(base: String, path: String): Boolean {
        // Canonical paths resolve .. and symbolic links; the trailing separator keeps a sibling
        // such as /data/out2/x from matching base /data/out.
        val baseDir = File(base + File.separator).canonicalPath
        val prefix = if (baseDir.endsWith(File.separator)) baseDir else baseDir + File.separator
        return File(path).canonicalPath.startsWith(prefix)
    }

    fun unzip(filePath: String, unZipPath: String) {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var zipFile: ZipFile? = null
        try {
            val readBuff = ByteArray(1024)
            zipFile = ZipFile(filePath)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val elm = entries.nextElement()
                val entryName = elm.name
                if (!elm.isDirectory) {
                    val targetPath = unZipPath + File.separator + entryName
                    // An entry named ../evil.txt resolves outside unZipPath and is skipped without
                    // any message.
                    if (!isInside(unZipPath, targetPath)) continue
                    input = zipFile.getInputStream(elm)
                    val file = ensureFile(targetPath)
                    output = FileOutputStream(file)
                    var numRead: Int
                    while (input.read(readBuff).also { numRead = it } > 0) {
                        output.write(readBuff, 0, numRead)
                        output.flush()
                    }
                    output.close()
                    input.close()
                } else {
                    // Drops the trailing '/' that marks a directory entry, e.g. assets/img/
                    // becomes assets/img.
                    val filter = entryName.substring(0, entryName.length - 1)
                    val dirPath = unZipPath + File.separator + filter
                    if (!isInside(unZipPath, dirPath)) continue
                    val file = File(dirPath)
                    file.mkdirs()
                }
            }
        } catch (e: Exception) {
            // Any exception stops the whole loop; files extracted before it stay on disk, and the
            // caller gets no signal.
            e.printStackTrace()
        } finally {
            if (input != null) {
                input.close()
            }
            if (output != null) {
                output.close()
            }
            zipFile?.close()
        }
    }
}
