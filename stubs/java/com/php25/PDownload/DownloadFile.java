/*
 * Stand-in for com.php25.PDownload, an outside download tool that no registry serves: a file that
 * the tool downloads. Only the members that the app calls.
 */
package com.php25.PDownload;

public class DownloadFile {
}
