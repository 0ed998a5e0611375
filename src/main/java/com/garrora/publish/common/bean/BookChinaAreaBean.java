/*
 * Holds a China area payload as a raw string with a version number. Nested types describe a
 * three-level tree: provinces hold cities, cities hold leaf items, and each level has a code and a
 * name.
 */
package com.garrora.publish.common.bean;

import java.util.ArrayList;

/**
 * @Name: BookChinaAreaBean
 */
public class BookChinaAreaBean {

    public String china_area;
    public int version;

    @Override
    public String toString() {
        return "BookChinaAreaBean{" +
                "china_area='" + china_area + '\'' +
                ", version=" + version +
                '}';
    }




    /**
     * Non-static inner class, so constructing it with new needs an enclosing BookChinaAreaBean;
     * the same holds for the city and item types.
     */
    public class ProvinceIteamBean {

        public String code;
        public String name;
        public ArrayList<CityIteamBean> children;

        @Override
        public String toString() {
            // Prints children through ArrayList.toString, which recurses into each city and its
            // items.
            return "ProvinceIteamBean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", children=" + children +
                    '}';
        }
    }

    public class CityIteamBean {

        public String code;
        public String name;
        public ArrayList<ItemBean> children;

        @Override
        public String toString() {
            return "CityIteamBean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", children=" + children +
                    '}';
        }
    }


    public class ItemBean{

        public String code;
        public String name;

        @Override
        public String toString() {
            return "ItemBean{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
