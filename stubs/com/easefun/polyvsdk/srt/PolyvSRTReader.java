// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.srt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads SubRip (.srt) files: blocks of "index", "hh:mm:ss,mmm --> hh:mm:ss,mmm", text lines. */
public class PolyvSRTReader {
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public static PolyvSRTItemList readFromFile(String path) throws IOException {
        return read(new FileInputStream(path));
    }

    public static PolyvSRTItemList readFromUrl(String url) throws IOException {
        return read(new URL(url).openStream());
    }

    private static PolyvSRTItemList read(InputStream in) throws IOException {
        PolyvSRTItemList list = new PolyvSRTItemList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                if (!m.find()) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                while ((line = reader.readLine()) != null && line.trim().length() > 0) {
                    text.append(text.length() > 0 ? "\n" : "").append(line);
                }
                list.add(new PolyvSRTItemVO(millis(m, 1), millis(m, 5), text.toString()));
            }
        } finally {
            reader.close();
        }
        return list;
    }

    private static int millis(Matcher m, int group) {
        return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
                + Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(m.group(group + 3));
    }
}
