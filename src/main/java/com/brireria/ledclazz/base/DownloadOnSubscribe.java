package com.brireria.ledclazz.base;

import cc.bh_2;
import cc.cx;

import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.LinkedList;
import java.util.List;

/**
 * Emits the stored downloads for the course of the first chapter, then completes.
 */
class DownloadOnSubscribe implements bh_2.a_2 {
    final PolyVBaseFragment fragment;
    final List chapters;
    DownloadOnSubscribe(PolyVBaseFragment polyVBaseFragment, List list2) {
        fragment=polyVBaseFragment;
        chapters=list2;
    }
    @Override
    public void call(Object t) {
        cx<? super LinkedList<DownloadItem>> r = (cx<? super LinkedList<DownloadItem>>) t;
        fetchDownloads(r);
    }

    public void fetchDownloads(cx<? super LinkedList<DownloadItem>> r) {
        // A null list emits nothing, not even completion. An empty list throws on get(0).
        if (chapters != null) {
            r.onNext(fragment.downloadDao.getDownloadsByCourse(
                    ((CourseChapterBean) chapters.get(0))
                            .getCourseUuid()));
            r.onCompleted();
        }
    }
}
