/*
 * Walks every section and lecture of the owning load task and fetches details for each lecture
 * typed VIDEO that has a non-empty vid. Each fetched video is collected into owner.items with
 * generated section and lecture titles. Before each lecture it checks owner.loader.running, so a
 * cancelled load stops early; it then shuts down and clears the owner's executor. When the walk
 * completes, it reports the items through VideoLoader.notifyLoaded and then performs the same
 * shutdown.
 */
package app.video;

import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.sub.vlms.entity.PolyvCurriculumInfo;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.List;

import org.json.JSONException;

class LectureLoader implements Runnable {
    final VideoLoader.LoadTask owner; // The load this loader runs for

    // Constructor to initialize the owner field
    LectureLoader(VideoLoader.LoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Loop through all the course sections and their corresponding lectures
        for (int i = 0; i < owner.sections.size(); i++) {
            // Section titles count from 1, so the first section (i = 0) becomes 章节1.
            String section = "章节" + (i + 1);  // Section name
            List<PolyvCurriculumInfo.Lecture> lecs = owner.sections.get(i).lectures; // Fetch lectures for this section

            // Loop through the lectures in the current section
            for (int j = 0; j < lecs.size(); j++) {
                // Check if the load task is still running, otherwise shut down the executor
                if (!owner.loader.running) {
                    // Returning here skips notifyLoaded, so a cancelled load never delivers its
                    // partial items.
                    owner.executor.shutdownNow();
                    owner.executor = null;
                    return;
                }
                // Check if the lecture type is "VIDEO" and it has a valid video ID (vid)
                if (!"VIDEO".equals(lecs.get(j).type) || TextUtils.isEmpty(lecs.get(j).vid)) {
                    continue;  // Skip this lecture if it doesn't meet the criteria
                }

                // A null result or a JSONException drops only this lecture and the loop moves on.
                // Any other exception is not caught and ends the run without calling notifyLoaded.
                try {
                    // Load the video details using Polyv SDK
                    PolyvVideoVO video = PolyvSDKUtil.loadVideoJSON2Video(lecs.get(j).vid);
                    if (video != null) {  // If video is successfully loaded
                        VideoLoader.LectureItem item = new VideoLoader.LectureItem(); // Create a new LectureItem object
                        item.video = video; // Set video data
                        item.sectionTitle = section; // Set section title
                        // Lecture numbers restart in each section and count every lecture,
                        // including skipped ones. If a section's first lecture is not a video, its
                        // first item is still titled 课时2.
                        item.lectureTitle = "课时" + (j + 1); // Set lecture title
                        item.image = video.getFirstImage(); // Set the image for the lecture
                        item.lecture = lecs.get(j); // Set lecture data
                        owner.items.add(item); // Add the lecture item to the list
                    }
                } catch (JSONException e) {
                    // Handle JSON parsing exceptions (ignore the lecture if any error occurs)
                }
            }
        }

        // After processing all sections and lectures, notify the loader with the loaded items
        VideoLoader.notifyLoaded(owner.loader, owner.key, owner.items);

        // Shut down the executor once all lectures are processed
        owner.executor.shutdownNow();
        owner.executor = null;  // Reset the executor
    }
}
