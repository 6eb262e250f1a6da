/*
 * Serializable placeholder for a course review, the item type of CourseDetailsDTO's comment
 * list; nothing reads its contents.
 */
package com.galnoro.models;

import java.io.Serializable;

public class CommentsDTO implements Serializable {
}
