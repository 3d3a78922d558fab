/*
 * Holds a view through a WeakReference, so the repository does not keep it reachable, and gives
 * subclasses one shared Gson instance. set must be called before get, because get dereferences ref
 * without a null check. isAlive and clear both handle a reference that was never set.
 */
package app.api;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Repository 基类，统一管理 View 引用
 */
public abstract class BaseRepository<T> {
    protected com.google.gson.Gson gson = new com.google.gson.Gson();
    protected Reference<T> ref;

    /**
     * 绑定 View（使用弱引用）
     * @param view View 对象
     */
    public void set(T view) {
        ref = new WeakReference<>(view);
    }

    /**
     * 获取 View 引用
     * @return View 对象，可能为 null
     */
    protected T get() {
        return ref.get();
    }

    /**
     * 检查 View 是否存活
     * @return true 如果 View 存在且未被回收
     */
    public boolean isAlive() {
        return ref != null && ref.get() != null;
    }

    /**
     * 清理 View 引用
     */
    public void clear() {
        if (ref != null) {
            ref.clear();
            ref = null;
        }
    }
}
