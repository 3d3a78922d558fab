// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.srt;

import java.util.ArrayList;

/** The subtitles of one subtitle file, in time order. */
public class PolyvSRTItemList extends ArrayList<PolyvSRTItemVO> {
}
