package com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter;

import java.util.List;

/**
 * The tabs of the free zone, read by Gson from the tab response: one entry per channel tab, and the
 * click id logged when a tab is selected.
 */
public class FreeTabEntity {
    private String click_id;
    private List<ConfigDTO> config;

    public String getClick_id() {
        return click_id;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public List<ConfigDTO> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigDTO> config) {
        this.config = config;
    }

    /** One channel tab: its id and its name. */
    public static class ConfigDTO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
