/*
 * Holds the path of a picked picture; the path cannot change after construction.
 */
package com.business.card.edit.entity;

/**
 * A picked picture.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
