/*
 * Keeps login and device state, plus a few playback, download and message settings, in one private
 * SharedPreferences file behind a single shared instance. init must run first, because prefs and
 * editor are static fields set only there; before that, every method fails on a null field. String
 * setters skip null and empty values, and every write is committed at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AppPrefs
{
    private static final String PREFS_NAME = "brireria.preference";
    /**
     * The instance is created eagerly and holds no state; all data lives in the static prefs and
     * editor that init fills.
     */
    private static AppPrefs instance = new AppPrefs();
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /** 私构 **/
    private AppPrefs()
    {
    }
    
    /**
     * Removes every key except userName and commits after each removal, so the saved user name
     * survives a clear.
     */
    public void clearPrefs()
    {
    	Map<String, ?> all =  prefs.getAll();
    	if (all != null && !all.isEmpty())
    	{
    		for (Map.Entry<String, ?> kv : all.entrySet()) {
    			if (!kv.getKey().equals("userName")) {
    				editor.remove(kv.getKey()).commit();
				}
			}
    	}
    }

    /**
     * A repeated call replaces both prefs and editor; the file name is always the same.
     */
    public static void init(Context context)
    {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AppPrefs getInstance()
    {
        return instance;
    }

    public String getToken()
    {
        return prefs.getString("token", null);
    }

    public void setToken(String token)
    {
        // Null or empty tokens are ignored, so the previously stored token stays in place.
        if(token != null && !token.equals(""))
        {
            editor.putString("token", token).commit();
        }
    }

    public String getUserName()
    {
        return prefs.getString("userName", null);
    }

    public void setUserName(String userName)
    {
        if(userName != null && !userName.equals(""))
        {
            editor.putString("userName", userName).commit();
        }
    }

    public String getUserPwd()
    {
        return prefs.getString("user_pwd", null);
    }

    public void setUserPwd(String userPwd)
    {
        if(userPwd != null && !userPwd.equals(""))
        {
            editor.putString("user_pwd", userPwd).commit();
        }
    }

    public String getBrireriaNo()
    {
        return prefs.getString("brireriaNo", null);
    }

    public void setBrireriaNo(String brireriaNo)
    {
        if(brireriaNo != null && !brireriaNo.equals(""))
        {
            editor.putString("brireriaNo", brireriaNo).commit();
        }
    }
    
	public void setEmail(String email) {
		if (email != null && !email.equals(""))
		{
			editor.putString("email", email).commit();
		}
	}

	public String getEmail() {
		return prefs.getString("email", null);
	}

    public String getMobile()
    {
        return prefs.getString("mobile", null);
    }

    public void setMobile(String mobile)
    {
        if(mobile != null && !mobile.equals(""))
        {
            editor.putString("mobile", mobile).commit();
        }
    }
    
    /**
     * 脱敏手机号码：邮箱前两位 + 手机号前六位 + "**" + 手机号后三位
     */
    public String getMaskedMobile() {
    	String email = this.getEmail();
    	String mobile = this.getMobile();
		if (email != null && mobile != null && mobile.length() == 11)
    	{
    		return email.substring(0, 2) + mobile.substring(0, 6) + "**" + mobile.substring(8, 11);
    	}
    	
		return null;
	}

    
    public String getDeviceToken()
    {
        return prefs.getString("UmengDeviceToken", null);
    }

    public void setDeviceToken(String deviceToken)
    {
        if(deviceToken != null && !deviceToken.equals(""))
        {
            editor.putString("UmengDeviceToken", deviceToken).commit();
        }
    }

    public void setNotWifiPlay(boolean play)
    {
        editor.putBoolean("not_WIFI_play", play).commit();
    }

    public boolean isNotWifiPlay()
    {
        // Returns true until a value is stored, unlike the download switch, which defaults to
        // false.
        return prefs.getBoolean("not_WIFI_play", true);
    }

    public void setNotWifiDownload(boolean down)
    {
        editor.putBoolean("not_WIFI_download", down).commit();
    }

    public boolean isNotWifiDownload()
    {
        return prefs.getBoolean("not_WIFI_download", false);
    }
    
    public void setModuleStrategy(int stra){
    	editor.putInt("mudleStrogey", stra).commit();
    }
    
    public int getModuleStrategy(){
    	// Returns 1 when nothing has been stored; renaming the key would lose any saved value.
    	return prefs.getInt("mudleStrogey",1);
    }    
    

    public void setUnreadMsg(int unreadMsg)
    {
        editor.putInt("unreadMsg", unreadMsg).commit();
    }

    public int getUnreadMsg()
    {
        return prefs.getInt("unreadMsg", 0);
    }
}
