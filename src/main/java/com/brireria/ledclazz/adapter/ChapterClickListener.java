/*
 * Handles a tap on one lesson row of a chapter list. Without a saved login token it opens the
 * login screen. With a token, the lesson must have a video id, and then a connection is needed:
 * Wi-Fi when isNotWifiPlay() returns true, any network otherwise. When those checks pass it hides
 * the row's study marker, broadcasts a play request with the video id, row position, section and
 * free flag, and highlights the row through the adapter.
 */
package com.brireria.ledclazz.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AppPrefs;
import app.util.NetworkUtil;
import com.brireria.ledclazz.activity.LoginActivity;
import com.brireria.ledclazz.bean.ChapterItem;

class ChapterClickListener implements View.OnClickListener {
    final RonClazzChapterAdapter adapter;
    final ChapterItem item;
    final RonChapterItemHolder holder;
    final int position, section;

    ChapterClickListener(RonClazzChapterAdapter adapter, ChapterItem item, RonChapterItemHolder holder, int position, int section) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        // Login is judged only by whether the stored token is non-null.
        boolean hasToken = AppPrefs.getInstance().getToken()!=null;
        if (!hasToken){//用户未登录
            //让用户进行登录
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }else {
            //判断videoid是否为空
            if(item.getvId()==null ||item.getvId().equals("")){
                RonClazzChapterAdapter.showToast(adapter,"该课时视频待更新");
            }else {
                //判断是否只允许在wifi下播放
                boolean isWifiPlay = AppPrefs.getInstance().isNotWifiPlay();
                // When isNotWifiPlay() is true, only a Wi-Fi connection allows playback; otherwise
                // any connected network does.
                if(isWifiPlay){
                    //获得当前网络状态
                    boolean isWifi = NetworkUtil.isWifiConnected(adapter.context);
                    if(isWifi){
                        // The isFree extra is true only when getIsFree() equals "Y" exactly; any
                        // other value, such as "y" or "N", sends false.
                        holder.studyLog.setVisibility(View.INVISIBLE);
                        //广播传入vid(视频ID)参数播放该视频并且隐藏studyLog
                        adapter.context.sendBroadcast(new Intent("com.rocoo.playVideo")
                                .putExtra("vid",item.getvId()).putExtra("position",position).putExtra("section",section)
                                .putExtra("isFree",item.getIsFree().equals("Y")?true:false));

                        //点击哪一节课就显示那节课的背景
                        adapter.selectItem(section,position);
                    }else{
                        RonClazzChapterAdapter.showToast(adapter,"当前wifi不可用,请检查");
                    }
                }else {
                    boolean isConnected = NetworkUtil.isNetworkConnected(adapter.context);
                    if(isConnected){
                        // Runs the same hide, broadcast and highlight steps as the Wi-Fi branch,
                        // here for any connected network.
                        holder.studyLog.setVisibility(View.INVISIBLE);
                        //广播传入vid(视频ID)参数播放该视频并且隐藏studyLog
                        adapter.context.sendBroadcast(new Intent("com.rocoo.playVideo")
                                .putExtra("vid",item.getvId()).putExtra("position",position).putExtra("section",section)
                                .putExtra("isFree",item.getIsFree().equals("Y")?true:false));

                        //点击哪一节课就显示那节课的背景
                        adapter.selectItem(section,position);
                    }else{
                        RonClazzChapterAdapter.showToast(adapter,"当前网络不可用,请检查");
                    }
                }
            }
        }
    }
}
