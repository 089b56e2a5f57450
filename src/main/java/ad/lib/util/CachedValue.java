package ad.lib.util;

import android.util.Pair;

/**
 * 缓存带状态和时间信息的值。
 * state: 0 未使用, 1 使用中, 2 已赋值。
 */

public class CachedValue {
    private long timestamp = 0;
    private long expireMillis = 0;
    public int state = 0;
    private Object value = null;
    private Object initialValue = null;

    /**
     * 构造 CachedValue 对象。
     * expireMillis 赋为给定时长。
     * 当 initial 为 true 时,state 赋为 0。
     * 当 initial 为 false 时,state 赋为 2,timestamp 赋当前系统时间。
     * @param value 初始值.
     * @param initial 初始值标记。
     * @param expiredTime 值的有效期，单位为毫秒。
     */
    public CachedValue(Object value, boolean initial, long expiredTime) {
        // An initial value leaves timestamp 0, so the entry counts as expired as soon as
        // expireMillis passes since the epoch.
        if(initial) {
            this.initialValue = value;
            this.state = 0;
        } else {
            this.value = value;
            this.state = 2;
            this.timestamp = System.currentTimeMillis();
        }
        this.expireMillis = expiredTime;
    }

    /**
     * 判断值是否已失效。
     * 当超过有效期且 state 不为 1 时,算过期。
     */
    public boolean isExpired() {
      // abs covers clocks set backwards; state 1 never expires.
      return Math.abs(System.currentTimeMillis() - timestamp) > expireMillis && state != 1;
    }

    /**
     * 读取 Boolean 结构的值。
     * 读取 value 或 initialValue 属性的值(value 优先),并转换为 Boolean 类型进行返回。
     */
    public Boolean getBooleanValue() {
        // Throws ClassCastException if the stored value is not a Boolean; null when neither is
        // set.
        Object v = this.value == null ? this.initialValue : this.value;
        return (Boolean)v;
    }

    /**
     * Unchecked cast; a wrong element type fails only when the pair is read.
     */
    public Pair<Boolean, Boolean> getPairValue() {
        @SuppressWarnings("unchecked")
        Pair<Boolean, Boolean> pair = (Pair<Boolean, Boolean>) (this.value == null ? this.initialValue : this.value);
        return pair;
    }

    @Override
    public String toString() {
        // The value is shown only in debug so release logs omit it.
        if (Logger.isDebugging()) {
            return String.format("Value[%s]", this.value);
        } else {
            return super.toString();
        }
    }

    /**
     * 更新 value 的值进行赋值。
     * state 赋值为 2,以标记 value 已赋值。
     * timestamp 赋为当前系统时间,用以判断 value 的有效期。
     * @param value Object 型赋值。
     */
    public void setValue(Object value) {
        this.value = value;
        this.state = 2;
        this.timestamp = System.currentTimeMillis();
    }

}
