/*
 * Lets a user set a new password by naming the account, by username or by email, and answering a
 * security question. Two popups feed the form: ResetQuestionListener writes the chosen question
 * into questionText, and ResetWayListener records selectedWay and findType and adjusts
 * findWayEdit. submitReset copies the trimmed inputs into package-private fields, validates them,
 * builds tipJson and starts ResetPasswordCallback. That callback reads those fields for the
 * request and calls onResetResult when no exception occurs. A background tap dismisses the dialog
 * and reports onCancel.
 */
package app.game.login.dialog;

import app.task.HexUtils;
import app.task.TaskHelper;
import app.assertion.Logger;
import app.ui.select.SelectDataPopup;
import app.game.common.ui.ToastUtils;
import ui.dialog.base.LayoutDialogFragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talnero.gamecommon.R;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.model.TipModel;
import com.talnero.logindialog.utils.GameLoginHelper;

public class ResetPasswordDialog extends LayoutDialogFragment implements View.OnClickListener {
    /**
     * Package-private so ResetWayListener can change its input type and hint; the same box holds
     * either a username or an email, depending on selectedWay.
     */
    EditText findWayEdit;
    private EditText passwordEdit;
    private ImageView passwordEye;
    private ImageView confirmPasswordEye;
    private EditText confirmPasswordEdit;
    private ImageView questionArrow;
    private LinearLayout questionLine;
    private ImageView findWayArrow;
    private LinearLayout findWayLine;
    private LinearLayout questionPopup;
    private LinearLayout findWayPopup;
    TextView questionText;
    private TextView answerText;
    TextView findWayText;
    private Button resetBtn;
    private ResetListener listener;
    /**
     * Index 0 is username and index 1 is email, matching the positions ResetWayListener checks and
     * the selectedWay values submitReset tests.
     */
    String[] wayLabels = new String[]{"By username", "By email"};
    String[] questionOptions = new String[]{"Where was my born?", "What's my father's name?", "What's my mother's name?", "What's my brother's name?"};
    /**
     * Each listener keeps a reference to this dialog and writes straight into its package-private
     * fields.
     */
    private SelectDataPopup.OnItemSelectListener questionListener = new ResetQuestionListener(this);
    private SelectDataPopup.OnItemSelectListener wayListener = new ResetWayListener(this);
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    private SelectDataPopup popupHelper;
    private String inputValue = "";
    /**
     * username, phone, email, password and tipJson are the values ResetPasswordCallback sends.
     * submitReset sets them, clearing whichever identifiers the chosen way does not use.
     */
    String username = "";
    String phone = "";
    String email = "";
    String password = "";
    private String confirmPassword = "";
    String tipJson = "";
    private String question = "";
    private String answer = "";
    private TipModel tipModel;
    /**
     * selectedWay starts at 0 and findType at "1", the same pair ResetWayListener sets for
     * position 0, so an untouched form resets by username.
     */
    int selectedWay = 0;
    String findType = "1";

    public ResetPasswordDialog() {
    }

    /**
     * Swapping the transformation method moves the cursor, so the last step puts it back at the
     * end of the text.
     */
    private void togglePasswordVisibility() {
        this.passwordVisible = !this.passwordVisible;
        this.passwordEye.setImageResource(this.passwordVisible ? R.drawable.game_login_eyes_open : R.drawable.game_login_eyes_close);
        this.passwordEdit.setTransformationMethod(this.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.passwordEdit.setSelection(this.passwordEdit.getText().toString().length());
    }

    @Override
    public void onClick(View v) {
        // Routes every click bound in bindViews; an id without a branch, such as dialog_rela, does
        // nothing.
        int id = v.getId();
        if (id == R.id.pwd_open_img) {
            this.togglePasswordVisibility();
        } else if (id == R.id.confirm_pwd_open_img) {
            this.toggleConfirmPasswordVisibility();
        } else if (id == R.id.question_line) {
            this.popupHelper.show(this.context, 0, this.questionPopup, this.questionArrow, this.questionOptions, this.questionListener);
        } else if (id == R.id.find_way_line) {
            this.popupHelper.show(this.context, 1, this.findWayPopup, this.findWayArrow, this.wayLabels, this.wayListener);
        } else if (id == R.id.reset_btn) {
            this.submitReset();
        } else if (id == R.id.bg_frame) {
            this.dismiss();
            if (this.listener != null) {
                this.listener.onCancel();
            }
        }
    }

    /**
     * A null result is ignored and the dialog stays open. Otherwise success is logged and toasted
     * and the dialog is dismissed. ResetListener has only onCancel, so success reaches outside
     * code only through this toast.
     */
    void onResetResult(GameLoginModel result) {
        if (result == null) {
            return;
        }
        Logger.info("GameResetPwdDialogFragment", "Find password success：" + result.getData().toString());
        Toast.makeText(this.context, "Find password success", Toast.LENGTH_LONG).show();
        this.dismiss();
    }

    /**
     * Same toggle as for the password field, with its own flag so each field's visibility changes
     * independently.
     */
    private void toggleConfirmPasswordVisibility() {
        this.confirmPasswordVisible = !this.confirmPasswordVisible;
        this.confirmPasswordEye.setImageResource(this.confirmPasswordVisible ? R.drawable.game_login_eyes_open : R.drawable.game_login_eyes_close);
        this.confirmPasswordEdit.setTransformationMethod(this.confirmPasswordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.confirmPasswordEdit.setSelection(this.confirmPasswordEdit.getText().toString().length());
    }

    private void submitReset() {
        this.password = this.passwordEdit.getText().toString().trim();
        this.confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
        this.question = this.questionText.getText().toString().trim();
        this.answer = this.answerText.getText().toString().trim();
        this.inputValue = this.findWayEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.inputValue)) {
            ToastUtils.show("Username cannot be empty", Toast.LENGTH_LONG);
        } else {
            if (this.selectedWay == 0) {
                this.username = this.inputValue;
                this.phone = "";
                this.email = "";
            } else if (this.selectedWay == 1) {
                this.email = this.inputValue;
                this.phone = "";
                this.username = "";
            }
            if (TextUtils.isEmpty(this.question)) {
                ToastUtils.show("Question cannot be empty", Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(this.answer)) {
                ToastUtils.show("Answer cannot be empty", Toast.LENGTH_LONG);
            } else {
                this.tipModel = new TipModel();
                this.tipModel.setQuestion(this.question);
                this.tipModel.setAnswer(this.answer);
                // tipJson is rebuilt here, before the password checks, so it holds the current
                // question and answer even when a password check then fails.
                this.tipJson = (new Gson()).toJson(this.tipModel);
                // Each failing validatePassword call is repeated only to fetch its message, the
                // pair's second item.
                if (!(Boolean)HexUtils.validatePassword(this.password).first) {
                    ToastUtils.show((String)HexUtils.validatePassword(this.password).second, Toast.LENGTH_LONG);
                } else if (!(Boolean)HexUtils.validatePassword(this.confirmPassword).first) {
                    ToastUtils.show((String)HexUtils.validatePassword(this.confirmPassword).second, Toast.LENGTH_LONG);
                } else if (!this.password.equals(this.confirmPassword)) {
                    ToastUtils.show("Confirmation password is not identical", Toast.LENGTH_LONG);
                } else {
                    // The request starts only if GameLoginHelper reports a network connection.
                    if (GameLoginHelper.getInstance().isNetworkConnected()) {
                        this.requestReset();
                    }

                }
            }
        }
    }

    private void requestReset() {
        TaskHelper.exec(new ResetPasswordCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bizgame_game_reset_password;
    }

    @Override
    protected String getTitle() {
        return this.getString(R.string.bizgame_game_reset_pwd_title);
    }

    @Override
    protected void bindViews(View v) {
        this.findWayEdit = v.findViewById(R.id.find_way_edit);
        this.passwordEdit = v.findViewById(R.id.password_edit);
        this.confirmPasswordEdit = v.findViewById(R.id.confirm_password_edit);
        this.answerText = v.findViewById(R.id.answer_edit);
        this.passwordEye = v.findViewById(R.id.pwd_open_img);
        this.confirmPasswordEye = v.findViewById(R.id.confirm_pwd_open_img);
        this.questionLine = v.findViewById(R.id.question_line);
        this.findWayLine = v.findViewById(R.id.find_way_line);
        this.questionPopup = v.findViewById(R.id.question_pop);
        this.findWayPopup = v.findViewById(R.id.find_way_pop);
        this.questionText = v.findViewById(R.id.question_text);
        this.findWayText = v.findViewById(R.id.find_way_text);
        this.resetBtn = v.findViewById(R.id.reset_btn);
        this.questionArrow = v.findViewById(R.id.question_up_down_image);
        this.findWayArrow = v.findViewById(R.id.find_way_up_down_image);
        this.passwordEye.setOnClickListener(this);
        this.confirmPasswordEye.setOnClickListener(this);
        this.questionLine.setOnClickListener(this);
        this.findWayLine.setOnClickListener(this);
        this.resetBtn.setOnClickListener(this);
        v.findViewById(R.id.bg_frame).setOnClickListener(this);
        // dialog_rela is made clickable so taps inside the dialog are consumed there and never
        // reach bg_frame, which closes the dialog; onClick has no branch for it.
        v.findViewById(R.id.dialog_rela).setOnClickListener(this);
        this.popupHelper = new SelectDataPopup();
    }

    public void setListener(ResetListener listener) {
        this.listener = listener;
    }


    /**
     * Only cancellation is reported: onCancel runs after a background tap dismisses the dialog.
     */
    public interface ResetListener {
        void onCancel();
    }
}
