/*
 * Serializable model of one image of a lesson section, filled from the subSectionImages reply.
 */
package com.galnoro.models;

import java.io.Serializable;

public class ImagesDTO implements Serializable {
    String sectionId = "";
    String title = "";
    String sequence = "";
    String image = "";

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
