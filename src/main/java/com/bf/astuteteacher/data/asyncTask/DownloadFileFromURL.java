/*
 * Exposes one execute method that takes a file URL string argument.
 */
package com.bf.astuteteacher.data.asyncTask;

public class DownloadFileFromURL {

    public void execute(String fileUrl) {
    }

}
