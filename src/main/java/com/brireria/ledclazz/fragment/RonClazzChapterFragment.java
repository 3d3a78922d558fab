/*
 * Shows a course's chapter list with customer, download, share and buy actions. onCreateView reads
 * courseId from the arguments, wires the buttons, and requests the course detail. showDetail
 * stores the response, rebuilds the chapter adapter through showChapters, and broadcasts a paused
 * play request for the first period of the first chapter. releaseChapterReceiver unregisters any
 * receiver the adapter holds, both before a new request and on destroy. Share and download send a
 * logged-out user to login, and so does buying once a detail with course info exists.
 */
package com.brireria.ledclazz.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.CourseRepository;
import app.view.ChapterView;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.activity.EnsurePayActivity;
import com.brireria.ledclazz.adapter.RonClazzChapterAdapter;
import com.brireria.ledclazz.base.PolyVBaseFragment;
import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;

import java.util.ArrayList;
import java.util.List;

public class RonClazzChapterFragment extends PolyVBaseFragment implements View.OnClickListener, ChapterView {

  private RecyclerView chapterRecycler;
  /**
   * Backing list given to every new adapter. showChapters clears and refills it in place.
   */
  private List<CourseChapterBean> chapters = new ArrayList<>();
  private RonClazzChapterAdapter chapterAdapter = null;
  /**
   * Latest response from showDetail, null until the first one arrives. The download and shop
   * handlers both check it before use.
   */
  private CourseDetailInfoRespone courseDetail;
  private CourseRepository presenter = new CourseRepository(this);

  /**
   * Read from the arguments. A null value skips every detail request.
   */
  private String courseId = null;
  private View shopButton;

  private int currentPeriod = 0;
  private LinearLayoutManager layoutManager = null;

  private View emptyView;

  private int lastPosition;

  public static RonClazzChapterFragment newInstance(String courseId) {
    RonClazzChapterFragment fragment = new RonClazzChapterFragment();
    // Kept in the arguments, so a fragment the system rebuilds still has it.
    Bundle args = new Bundle();
    args.putString("courseId", courseId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    courseId = getArguments().getString("courseId");
    View view = inflater.inflate(R.layout.ron_clazz_chapter_fragment_layout, container, false);
    chapterRecycler = (RecyclerView) view.findViewById(R.id.clazz_chapter);
    emptyView = view.findViewById(R.id.haha);

    // A fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
    // skip re-measuring.
    chapterRecycler.setHasFixedSize(true);
    //设置布局管理器
    layoutManager = new LinearLayoutManager(getActivity());
    chapterRecycler.setLayoutManager(layoutManager);

    view.findViewById(R.id.btnCustomer).setOnClickListener(this);
    view.findViewById(R.id.btnDownload).setOnClickListener(this);
    view.findViewById(R.id.btnShare).setOnClickListener(this);

    shopButton = view.findViewById(R.id.shopBtn);
    shopButton.setOnClickListener(this);

    // courseId comes only from newInstance's arguments. Without it, no request is made.
    if (courseId != null) {
      presenter.loadCourseDetail(courseId);
    }

    return view;
  }

  /**
   * Drops the current adapter's receiver before requesting again, because showChapters builds a new
   * adapter for every detail it shows.
   */
  @Override
  protected void onDetailInfoUpdated() {
    releaseChapterReceiver();
    if (courseId != null) {
      presenter.loadCourseDetail(courseId);
    }
  }

  @Override
  public void onMessage(String msg) {

  }

  public void showChapters() {
    // Does nothing until a detail has arrived.
    if (courseDetail != null) {

      // Clearing first makes a repeated detail replace the chapters instead of appending to them.
      this.chapters.clear();
      List<CourseChapterBean> chapters = courseDetail.getCourseChapterApiDTO();

      // A response without a chapter list leaves the list empty.
      if (chapters != null) {
        this.chapters.addAll(chapters);
      }

      // Builds a new adapter on every call, from the shared chapter list and the course's study
      // log.
      chapterAdapter = new RonClazzChapterAdapter(getActivity(), this.chapters, courseDetail.getStudyLogApiDTO());
      chapterRecycler.setAdapter(chapterAdapter);

      // The shop button is hidden only when isPay is exactly Y. A null or any other value shows
      // it.
      if (courseDetail.getIsPay() != null && courseDetail.getIsPay().equals("Y")) {
        shopButton.setVisibility(View.GONE);
      } else {
        shopButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCustomer: { //联系客服
        // Opens the customer-service dialog with no login check.
        showServiceQQDialog();

      }
      break;
      case R.id.btnShare:
        if (isLoggedIn()){
          showShareDialog();
        } else {
          startLoginActivity();
        }

        break;
      case R.id.btnDownload:
        if (isLoggedIn()){
          if (courseDetail != null && courseDetail.getCourseChapterApiDTO() != null) {
            // True only when isPay equals Y. Calling equals on the constant also copes with a null
            // isPay.
            boolean fromApi = "Y".equals(courseDetail.getIsPay());

            startDownload(courseDetail.getCourseChapterApiDTO(), fromApi);
          }
        } else {
          startLoginActivity();
        }

        break;

      case R.id.shopBtn: {
        // Without course info the tap does nothing, whether or not the user is logged in.
        if (this.courseDetail != null && this.courseDetail.getCourseInfoApiDTO() != null){
          if (isLoggedIn()){
            startActivity(new Intent(getActivity(), EnsurePayActivity.class)
                    .putExtra("CourseIntroduceBean", this.courseDetail.getCourseInfoApiDTO()));
          } else {
            startLoginActivity();
          }
        }
      }
      break;
      default:
        break;
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Unregisters the last adapter's receiver so it does not outlive the fragment.
    releaseChapterReceiver();
  }

  private void releaseChapterReceiver() {
    if (chapterAdapter != null) {
      // getReceiver supplies the receiver to unregister. Null means there is nothing to release.
      BroadcastReceiver receiver = chapterAdapter.getReceiver();
      if (receiver != null) {
        getActivity().unregisterReceiver(receiver);
      }
      // Released once: a later call before a new adapter exists has nothing to release.
      chapterAdapter = null;
    }
  }


  @Override
  public void showDetail(CourseDetailInfoRespone respone) {
    // Stored before showChapters because that method reads this field.
    this.courseDetail = respone;

    showChapters();

    // A null response leaves the screen unchanged and sends no broadcast.
    if (courseDetail == null) {
      return;
    }
    List<CourseChapterBean> chapterBeanList = courseDetail.getCourseChapterApiDTO();
    if (chapterBeanList == null || chapterBeanList.size() <= 0) {
      return;
    }
    // Only the first period of the first chapter is announced. An empty or missing list at either
    // level stops before the broadcast.
    CourseChapterBean courseChapterBean = chapterBeanList.get(0);
    List<ChapterItem> chapterItemList = courseChapterBean.getPeriodsList();
    if (chapterItemList == null || chapterItemList.size() <= 0) {
      return;
    }
    ChapterItem item = chapterItemList.get(0);
    // Asks for this video to load paused, with firstPause true and position and section both 0.
    // isFree is true only when the item's flag is Y.
    getActivity().sendBroadcast(new Intent("com.rocoo.playVideo")
            .putExtra("vid", item.getvId())
            .putExtra("firstPause", true)
            .putExtra("position", 0)
            .putExtra("section", 0)
            .putExtra("isFree", item.getIsFree().equals("Y")));
  }

  @Override
  public void showComment(CommentRespone respone) {

  }



}
