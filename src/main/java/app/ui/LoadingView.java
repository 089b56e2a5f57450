/*
 * Minimal contract for a loading indicator that can be shown, hidden and given tip text.
 */
package app.ui;

public interface LoadingView {
    void hide();

    void setTip(String text);

    void show();
}
