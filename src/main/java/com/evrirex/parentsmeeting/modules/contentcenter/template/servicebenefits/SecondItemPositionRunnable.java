/*
 * Same as the first-visible runnable but for a second-item position: on run it selects that
 * position in the controller's adapter and redraws all rows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

class SecondItemPositionRunnable implements Runnable {
    final ServiceBenefitsController controller;
    final int secondItemPosition;

    SecondItemPositionRunnable(final ServiceBenefitsController controller, final int secondItemPosition) {
        this.controller = controller;
        this.secondItemPosition = secondItemPosition;
    }

    @Override
    public void run() {
        controller.serviceBenefitAdapter.setIndexPosition(secondItemPosition);
        controller.serviceBenefitAdapter.notifyDataSetChanged();
    }
}
