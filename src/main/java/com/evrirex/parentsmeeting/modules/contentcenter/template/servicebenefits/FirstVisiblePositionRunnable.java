/*
 * Runnable that marks a stored position as selected in the controller's adapter and redraws all
 * rows; the adapter is read when it runs, so a later rebind retargets it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

class FirstVisiblePositionRunnable implements Runnable {
    final ServiceBenefitsController controller;
    final int firstVisibleItemPosition;

    FirstVisiblePositionRunnable(final ServiceBenefitsController controller, final int firstVisibleItemPosition) {
        this.controller = controller;
        this.firstVisibleItemPosition = firstVisibleItemPosition;
    }

    @Override
    public void run() {
        controller.serviceBenefitAdapter.setIndexPosition(firstVisibleItemPosition);
        controller.serviceBenefitAdapter.notifyDataSetChanged();
    }
}
