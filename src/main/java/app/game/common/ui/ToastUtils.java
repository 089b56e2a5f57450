package app.game.common.ui;

/** Another name for app.game.common.toast.ToastUtil. */
public class ToastUtils extends app.game.common.toast.ToastUtil {
}
