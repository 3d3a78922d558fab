package com.brireria.ledclazz.base;

import rx.Observable;
import rx.Subscriber;

import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.LinkedList;
import java.util.List;

/**
 * Emits the stored downloads for the course of the first chapter, then completes.
 */
class DownloadOnSubscribe implements Observable.OnSubscribe {
    final PolyVBaseFragment fragment;
    final List chapters;
    DownloadOnSubscribe(PolyVBaseFragment polyVBaseFragment, List list2) {
        fragment=polyVBaseFragment;
        chapters=list2;
    }
    @Override
    public void call(Object t) {
        Subscriber<? super LinkedList<DownloadItem>> r = (Subscriber<? super LinkedList<DownloadItem>>) t;
        fetchDownloads(r);
    }

    public void fetchDownloads(Subscriber<? super LinkedList<DownloadItem>> r) {
        // A null list emits nothing, not even completion. An empty list throws on get(0).
        if (chapters != null) {
            r.onNext(fragment.downloadManager.getCourseItems(
                    ((CourseChapterBean) chapters.get(0))
                            .getCourseUuid()));
            r.onCompleted();
        }
    }
}
