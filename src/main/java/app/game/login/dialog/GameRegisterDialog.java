/*
 * Shows an account registration form and sends it once every required field passes its check.
 * Clicks on the eye icons, the question row, the register button and the background all go through
 * onClick. submitRegister trims the inputs into fields, checks them in a fixed order and packs
 * question and answer into tipJson with Gson, then hands the work to TaskHelper through
 * requestRegister. onRegisterResult takes the server reply, saves it and tells the
 * RegisterListener of success. Tapping the background dismisses the dialog and reports onCancel.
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

public class GameRegisterDialog extends LayoutDialogFragment implements View.OnClickListener {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private ImageView passwordEye;
    private ImageView confirmPasswordEye;
    private EditText confirmPasswordEdit;
    private ImageView questionArrow;
    private LinearLayout questionLine;
    private LinearLayout questionPopup;
    TextView questionText;
    private TextView answerEdit;
    private TextView phoneEdit;
    private TextView emailEdit;
    private Button registerBtn;
    private RegisterListener listener;
    /**
     * username, password, tipJson, phone and email are package-private, unlike their neighbours,
     * so other classes in this package can read them. Each submitRegister call overwrites them
     * from the current inputs before any request is made.
     */
    String username = "";
    String password = "";
    private String confirmPassword = "";
    String tipJson = "";
    String phone = "";
    String email = "";
    private String question = "";
    private String answer = "";
    private TipModel tipModel;
    private final String registerType = "1";
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    private SelectDataPopup popupHelper;
    String[] questions = new String[]{"Where was my born?", "What's my father's name?", "What's my mother's name?", "What's my brother's name?"};
    private SelectDataPopup.OnItemSelectListener questionListener = new OptionSelectionListener(this);

    public GameRegisterDialog() {
    }

    /**
     * Flips the confirm field between shown and masked text and swaps the eye image to match.
     * Setting a new transformation method moves the cursor, so the last step puts it back at the
     * end of the text.
     */
    private void toggleConfirmPasswordVisibility() {
        this.confirmPasswordVisible = !this.confirmPasswordVisible;
        this.confirmPasswordEye.setImageResource(this.confirmPasswordVisible ? R.drawable.game_login_eyes_open : R.drawable.game_login_eyes_close);
        this.confirmPasswordEdit.setTransformationMethod(this.confirmPasswordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.confirmPasswordEdit.setSelection(this.confirmPasswordEdit.getText().toString().length());
    }

    /**
     * Checks stop at the first failure and show one toast, in this order: empty username, invalid
     * password, invalid confirmation, mismatch, empty question, empty answer. Every value is
     * trimmed first, so a username of three spaces counts as empty. Phone and email are read but
     * never checked and may be blank.
     */
    private void submitRegister() {
        this.username = this.usernameEdit.getText().toString().trim();
        this.password = this.passwordEdit.getText().toString().trim();
        this.confirmPassword = this.confirmPasswordEdit.getText().toString().trim();
        this.question = this.questionText.getText().toString().trim();
        this.answer = this.answerEdit.getText().toString().trim();
        this.phone = this.phoneEdit.getText().toString().trim();
        this.email = this.emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.username)) {
            ToastUtils.show("Username cannot be empty", Toast.LENGTH_LONG);
        } else if (!(Boolean)HexUtils.validatePassword(this.password).first) {
            ToastUtils.show((String)HexUtils.validatePassword(this.password).second, Toast.LENGTH_LONG);
        } else if (!(Boolean)HexUtils.validatePassword(this.confirmPassword).first) {
            ToastUtils.show((String)HexUtils.validatePassword(this.confirmPassword).second, Toast.LENGTH_LONG);
        } else if (!this.password.equals(this.confirmPassword)) {
            ToastUtils.show("Confirmation password is not identical", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(this.question)) {
            ToastUtils.show("Question cannot be empty", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(this.answer)) {
            ToastUtils.show("Answer cannot be empty", Toast.LENGTH_LONG);
        } else {
            this.tipModel = new TipModel();
            this.tipModel.setQuestion(this.question);
            this.tipModel.setAnswer(this.answer);
            this.tipJson = (new Gson()).toJson(this.tipModel);
            // The request is sent only when GameLoginHelper reports a network connection;
            // otherwise nothing further happens on this click and the form stays filled.
            if (GameLoginHelper.getInstance().isNetworkConnected()) {
                this.requestRegister();
            }

        }
    }

    private void requestRegister() {
        // Passes this dialog to the task object so the work it schedules can refer back to the
        // dialog.
        TaskHelper.exec(new RegisterCallback(this));

    }

    /**
     * Same toggle as for the confirm field, kept in its own flag so each field's visibility
     * changes independently.
     */
    private void togglePasswordVisibility() {
        this.passwordVisible = !this.passwordVisible;
        this.passwordEye.setImageResource(this.passwordVisible ? R.drawable.game_login_eyes_open : R.drawable.game_login_eyes_close);
        this.passwordEdit.setTransformationMethod(this.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        this.passwordEdit.setSelection(this.passwordEdit.getText().toString().length());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.bizgame_game_register);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view bound in bindViews; an id without a branch,
        // such as dialog_rela, falls through and does nothing.
        int id = v.getId();
        if (id == R.id.pwd_open_img) {
            this.togglePasswordVisibility();
        } else if (id == R.id.confirm_pwd_open_img) {
            this.toggleConfirmPasswordVisibility();
        } else if (id == R.id.question_line) {
            this.popupHelper.show(this.context, 0, this.questionPopup, this.questionArrow, this.questions, this.questionListener);
        } else if (id == R.id.register_btn) {
            this.submitRegister();
        } else if (id == R.id.bg_frame) {
            // A tap on the backdrop closes the dialog first and then reports cancellation; the
            // listener may never have been set, hence the null check.
            this.dismiss();
            if (this.listener != null) {
                this.listener.onCancel();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bizgame_game_register;
    }

    @Override
    protected void bindViews(View v) {
        this.usernameEdit = v.findViewById(R.id.username_edit);
        this.passwordEdit = v.findViewById(R.id.password_edit);
        this.confirmPasswordEdit = v.findViewById(R.id.confirm_password_edit);
        this.answerEdit = v.findViewById(R.id.answer_edit);
        this.phoneEdit = v.findViewById(R.id.phone_number_edit);
        this.emailEdit = v.findViewById(R.id.email_edit);
        this.passwordEye = v.findViewById(R.id.pwd_open_img);
        this.confirmPasswordEye = v.findViewById(R.id.confirm_pwd_open_img);
        this.questionLine = v.findViewById(R.id.question_line);
        this.questionPopup = v.findViewById(R.id.question_pop);
        this.questionText = v.findViewById(R.id.question_text);
        this.registerBtn = v.findViewById(R.id.register_btn);
        this.questionArrow = v.findViewById(R.id.question_up_down_image);
        this.passwordEye.setOnClickListener(this);
        this.confirmPasswordEye.setOnClickListener(this);
        this.questionLine.setOnClickListener(this);
        this.registerBtn.setOnClickListener(this);
        v.findViewById(R.id.bg_frame).setOnClickListener(this);
        // dialog_rela gets this listener only to make it clickable. onClick does nothing for its
        // id, and a clickable inner view consumes the tap, so taps inside the dialog body do not
        // reach bg_frame and close the dialog.
        v.findViewById(R.id.dialog_rela).setOnClickListener(this);
        this.popupHelper = new SelectDataPopup();
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores a null reply or a reply with null data, and the dialog then stays open. Otherwise it
     * stores the login data through GameLoginHelper before dismissing, logs and toasts success,
     * and finally calls onSuccess if a listener was set.
     */
    void onRegisterResult(GameLoginModel model) {
        if (model != null && model.getData() != null) {
            GameLoginHelper.getInstance().saveUserModelInfo(model);
            this.dismiss();
            Logger.info("GameRegisterDialogFragment", "Register success：" + model.getData().toString());
            ToastUtils.show("Register success", Toast.LENGTH_LONG);
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        }

    }


    /**
     * Receiver set through setListener: onSuccess follows a stored registration, and onCancel
     * follows a tap on the background.
     */
    public interface RegisterListener {
        void onSuccess();

        void onCancel();
    }
}
