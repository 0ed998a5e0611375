/*
 * Routes every manager call to one KHLXReportManager chosen by an order number, registering
 * managers per order and switching to the right one on each dispatched update or read. The static
 * lastValue, resourceBeanMap and currentOrder are shared by all instances, and lastValue is read
 * by KHLXReportManager.load(). destroy() resets the statics along with the registry. When no
 * manager is selected, each call does nothing, getV returns "0" and getStarData returns null.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz.impl;

import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.StarItemDataSource;
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto;

import java.util.HashMap;
import java.util.Map;

public class KHLXReportSuperManager extends AbsReportManager {

    /**
     * Star baselines by index, read in KHLXReportManager.load(). The map is static, so every
     * instance shares these values until destroy().
     */
    public static Map<Integer, String> lastValue = new HashMap<>();
    public static Map<Integer, ClassroomResourceBean> resourceBeanMap = new HashMap<>();

    public static int currentOrder = 0;

    public Map<Integer, KHLXReportManager> khlxReportManagerMap = new HashMap<>();

    public KHLXReportManager currentKhlxReportManager;

    /**
     * Registers the given manager only if the order has none. An existing entry wins, and the
     * passed manager is then ignored.
     */
    public void switchManager(int order, KHLXReportManager khlxReportManager) {
        KHLXReportManager currentManager = khlxReportManagerMap.get(order);
        if (currentManager == null) {
            khlxReportManagerMap.put(order, khlxReportManager);
            currentManager = khlxReportManager;
        }
        this.currentKhlxReportManager = currentManager;
    }

    /**
     * Selects a manager without registering one. An unknown order sets the current manager to
     * null, which turns the delegating methods into no-ops.
     */
    public void switchManager(int order) {
        this.currentKhlxReportManager = khlxReportManagerMap.get(order);
    }


    @Override
    public void load() {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.load();
    }

    @Override
    public void destroy() {
        // Clears the shared static state and the registry; currentKhlxReportManager keeps its
        // reference.
        lastValue.clear();
        resourceBeanMap.clear();
        this.khlxReportManagerMap.clear();
        currentOrder = 0;
    }

    @Override
    public void dispatchUpdate(InteractReportParamBean interactReportParamBean) {
        // The order on the param bean picks the manager before the base dispatch runs, so calls it
        // makes through update() reach the manager for this order.
        currentOrder = interactReportParamBean.getOrder();
        switchManager(currentOrder);
        super.dispatchUpdate(interactReportParamBean);
    }

    @Override
    public String dispatchGetV(InteractReportParamBean interactReportParamBean) {
        // Switches by order in the same way, so getV reads that order's counts, or "0" if no
        // manager is registered for it.
        currentOrder = interactReportParamBean.getOrder();
        switchManager(currentOrder);
        return super.dispatchGetV(interactReportParamBean);
    }

    @Override
    public void dispatchClear() {
        super.dispatchClear();
    }

    @Override
    public void update(InteractReportParamBean interactReportParamBean) {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.update(interactReportParamBean);
    }

    @Override
    public String getV(InteractReportParamBean interactReportParamBean) {
        if (currentKhlxReportManager != null)
            return currentKhlxReportManager.getV(interactReportParamBean);
        return "0";
    }

    @Override
    public void clear(InteractReportParamBean interactReportParamBean) {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.clear(interactReportParamBean);
    }

    @Override
    public void clear() {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.clear();
    }

    @Override
    public StarItemDataSource getStarData() {
        if (currentKhlxReportManager != null)
            return currentKhlxReportManager.getStarData();
        return null;
    }

    @Override
    public void report() {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.report();
    }

    @Override
    public void reportVideo(ReportVideoPhoto data) {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.reportVideo(data);
    }

    @Override
    public void reportImage(ReportVideoPhoto data) {
        if (currentKhlxReportManager != null)
            currentKhlxReportManager.reportImage(data);
    }
}
