/*
 * RxJava source that emits the download manager's items for one course, keyed by the first
 * chapter's course UUID, then completes; call casts the raw subscriber and hands it to
 * fetchDownloads.
 */
package com.brireria.ledclazz.base;

import rx.Observable;
import rx.Subscriber;

import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.LinkedList;
import java.util.List;

class DownloadOnSubscribe implements Observable.OnSubscribe {
    final PolyVBaseFragment fragment;
    final List chapters;
    DownloadOnSubscribe(PolyVBaseFragment polyVBaseFragment, List chapterList) {
        fragment=polyVBaseFragment;
        chapters=chapterList;
    }
    @Override
    public void call(Object t) {
        Subscriber<? super LinkedList<DownloadItem>> subscriber = (Subscriber<? super LinkedList<DownloadItem>>) t;
        fetchDownloads(subscriber);
    }

    public void fetchDownloads(Subscriber<? super LinkedList<DownloadItem>> subscriber) {
        // A null chapter list emits nothing, not even completion; a non-null list must hold at
        // least one chapter.
        if (chapters != null) {
            subscriber.onNext(fragment.downloadManager.getCourseItems(
                    ((CourseChapterBean) chapters.get(0))
                            .getCourseUuid()));
            subscriber.onCompleted();
        }
    }
}
