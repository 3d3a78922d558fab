/*
 * Click listener tied to a ClazzIntroduceFragment: the constructor stores that fragment in owner,
 * and a click runs no code.
 */
package com.brireria.ledclazz.fragment;

import android.view.View;

class ClazzIntroduceClickListener implements View.OnClickListener {
  final ClazzIntroduceFragment owner;

  ClazzIntroduceClickListener(ClazzIntroduceFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View v) {
  }
}
