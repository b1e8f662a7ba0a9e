/*
 * Binds the fragment_settings layout, rooted in a ScrollView, to five views found by ID: three
 * keyboard layout buttons, a MaterialButtonToggleGroup and a done button. inflate builds the tree
 * from R.layout.fragment_settings and passes it to bind, which checks the five IDs in order. The
 * binding is constructed only when all five are present; otherwise a NullPointerException names
 * the first absent one.
 */
package app.vallanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vallanor.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLayoutAlphabetical;

  @NonNull
  public final MaterialButton btnLayoutAzerty;

  @NonNull
  public final MaterialButton btnLayoutQwerty;

  @NonNull
  public final MaterialButton btnSettingsDone;

  /**
   * Bound alongside btnLayoutAlphabetical, btnLayoutAzerty and btnLayoutQwerty, and each of the
   * four has its own lookup in bind.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleKeyboardLayout;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnLayoutAlphabetical, @NonNull MaterialButton btnLayoutAzerty,
      @NonNull MaterialButton btnLayoutQwerty, @NonNull MaterialButton btnSettingsDone,
      @NonNull MaterialButtonToggleGroup toggleKeyboardLayout) {
    this.rootView = rootView;
    this.btnLayoutAlphabetical = btnLayoutAlphabetical;
    this.btnLayoutAzerty = btnLayoutAzerty;
    this.btnLayoutQwerty = btnLayoutQwerty;
    this.btnSettingsDone = btnSettingsDone;
    this.toggleKeyboardLayout = toggleKeyboardLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value the ScrollView; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order listed. If btn_layout_qwerty is missing, id is left on
    // R.id.btn_layout_qwerty and the last two IDs are never searched.
    missingId: {
      id = R.id.btn_layout_alphabetical;
      MaterialButton btnLayoutAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutAlphabetical == null) {
        break missingId;
      }

      id = R.id.btn_layout_azerty;
      MaterialButton btnLayoutAzerty = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutAzerty == null) {
        break missingId;
      }

      id = R.id.btn_layout_qwerty;
      MaterialButton btnLayoutQwerty = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutQwerty == null) {
        break missingId;
      }

      id = R.id.btn_settings_done;
      MaterialButton btnSettingsDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsDone == null) {
        break missingId;
      }

      id = R.id.toggle_keyboard_layout;
      MaterialButtonToggleGroup toggleKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleKeyboardLayout == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException for any other root type, after all five
      // lookups succeed.
      return new FragmentSettingsBinding((ScrollView) rootView, btnLayoutAlphabetical,
          btnLayoutAzerty, btnLayoutQwerty, btnSettingsDone, toggleKeyboardLayout);
    }
    // Runs only after a break, with id still set to the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
