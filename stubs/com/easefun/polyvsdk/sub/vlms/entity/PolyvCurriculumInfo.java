// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.sub.vlms.entity;

import java.util.ArrayList;
import java.util.List;

/** A course curriculum: sections made of lectures. */
public class PolyvCurriculumInfo {

    public static class Section {
        public List<Lecture> lectures = new ArrayList<>();
    }

    /** type "VIDEO" with a vid is a video lecture. */
    public static class Lecture {
        public String type;
        public String vid;
    }
}
