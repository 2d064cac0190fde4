/*
 * Classifies a location string by prefix and derives a path, a File and flags from it. A file URI
 * becomes its path part, and an http or https address maps to a name under the app's files
 * directory. An android.resource string is kept and marked persistent, an app-icon string drops
 * that prefix and is marked temporary, and anything else, content URIs included, is used as a
 * plain path. isAvailable and isInFilesDir later test the path and File set here.
 */
package com.fenvolia.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class FileLocation {
    private String path;
    private Context context;
    private File file;
    private boolean persistent;
    private boolean temporary;
    private boolean raw;
    private boolean http;
    private boolean fileScheme;

    public FileLocation(Context context, String path) {
        this(context, path, getFileName(path));
    }

    public FileLocation(Context context, String path, String httpFilename) {
        this.context = context;
        // A null path leaves every field but context unset, so isAvailable returns false.
        if (path != null) {
            if (path.startsWith("file")) {
                fileScheme = true;
                try {
                    // If the URI won't parse, path and file stay null and the location reads as
                    // unavailable.
                    this.path = new URI(path).getPath();
                    this.file = new File(this.path);
                } catch (URISyntaxException e) {
                }
            } else if (path.startsWith("http")) {
                http = true;
                this.path = getHttpLocalPath(httpFilename);
                this.file = new File(this.path);
            } else if (path.startsWith("android.resource")) {
                // Resource and app-icon locations get no File, so isAvailable is false for them.
                setPersistent(true);
                this.path = path;
            } else if (path.startsWith("app-icon")) {
                setTemporary(true);
                this.path = path.replace("app-icon:","");
            }else {
                raw = true;
                this.path = path;
                this.file = new File(this.path);
            }
        }
    }

    private String getHttpLocalPath(String httpFilename) {
        return buildFilesDirPath(context, httpFilename);
    }

    public static String buildFilesDirPath(Context context, String fileName) {
        return context.getFilesDir() + "/" + fileName;
    }

    public static String getFileName(String path) {
        if (path != null) {
            Uri uri = Uri.parse(path);
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 0) {
                return pathSegments.get(pathSegments.size() - 1);
            }
        }
        return null;
    }

    public boolean isAvailable() {
        return (file != null && file.exists()) || (getPath() != null && getPath().startsWith("content://"));
    }

    public boolean isInFilesDir() {
        // This is a plain string prefix test against the files directory path.
        return isAvailable() && path.startsWith(context.getFilesDir().toString());
    }

    public boolean isHttp() {
        return http;
    }

    public String getPath() {
        return path;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }
}
