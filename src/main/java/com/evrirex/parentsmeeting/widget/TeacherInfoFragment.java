/*
 * Shows a teacher's profile text in one TextView: the base abstract followed by the main abstract
 * from the UserInfoEntity argument, passed through RegularE.dealed and then EscapeUtil.urlClick.
 */
package com.evrirex.parentsmeeting.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.xesalib.escape.EscapeUtil;
import com.evrirex.xesalib.escape.RegularE;

public class TeacherInfoFragment extends Fragment {

	UserInfoEntity entity;

	TextView baseabstract;
	TextView mainabstract;
	private String enstuId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.teacher_info_fragment, null);
		baseabstract = (TextView) view.findViewById(R.id.baseabstract);
		mainabstract = (TextView) view.findViewById(R.id.mainabstract);
		Bundle bundle = getArguments();
		baseabstract.setText("");
		if (bundle != null) {
			entity = (UserInfoEntity) bundle.getSerializable("entity");
			enstuId = (String) bundle.getSerializable("enstuId");
		}

		// entity is used without a null check, so the arguments must carry "entity"; enstuId may
		// be absent and is then passed on as null.
		String baString = entity.getBaseabstract();
		String mainsString = entity.getAbstracts();
		StringBuilder content = new StringBuilder();
		// Null parts are skipped: base "A" with no main abstract gives "A", and both null give an
		// empty string that is still processed.
		if (baString != null) {
			content.append(baString);
		}
		if (mainsString != null) {
			content.append(mainsString);
		}
		if (content != null && content.toString() != null) {
			baseabstract.setText(RegularE.dealed(content.toString()));

			SpannableStringBuilder stype = EscapeUtil.urlClick(baseabstract.getText(), getActivity(), "android.intent.action.VIEWXUEERSIJZH", enstuId, "/1");
			// When urlClick returns null, the text from RegularE.dealed is kept as it is.
			if (stype != null) {
				baseabstract.setText(stype);
			} else {
				baseabstract.setText(baseabstract.getText());
			}

		}
		return view;

	}
}
