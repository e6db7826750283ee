package com.jallenor.forum.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalog of the ask form: the question classes (type), the departments asked (acceptDep)
 * and the regions (region, with their cities and districts as children).
 */
public class PoliticalCatalogResponse implements Serializable {
    private ArrayList<ListBean> list;

    public static PoliticalCatalogResponse objectFromData(String str) {
        return new Gson().fromJson(str, PoliticalCatalogResponse.class);
    }

    public ArrayList<ListBean> getList() {
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean implements Serializable {
        private ArrayList<RegionBean> type;
        private ArrayList<RegionBean> acceptDep;
        private ArrayList<RegionBean> region;

        public List<RegionBean> getType() {
            return type == null ? type = new ArrayList<>() : type;
        }

        public List<RegionBean> getAcceptDep() {
            return acceptDep == null ? acceptDep = new ArrayList<>() : acceptDep;
        }

        public List<RegionBean> getRegion() {
            return region == null ? region = new ArrayList<>() : region;
        }

        /** One entry: a class, a department or a region. */
        public static class RegionBean implements Serializable {
            private int id;
            private String name;
            private ArrayList<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children == null ? children = new ArrayList<>() : children;
            }

            /** The name, as pickers show it. */
            @Override
            public String toString() {
                return name;
            }

            /** A city of a region, or a district of a city. */
            public static class ChildrenBean implements Serializable {
                private int id;
                private String name;
                private ArrayList<ChildrenBean> children;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children == null ? children = new ArrayList<>() : children;
                }

                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
