/*
 * Holds only nested types: ResultsBeanFalse for the answer given when applying is closed, with its
 * help text and a task offering a button and link, and ResultsBean for one field of the dynamic
 * form, which carries layout hints, font-styled labels and option titles. The outer class has no
 * fields, so each part is parsed straight into its nested class.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The agent application form (other API version), parsed part by part.
 */
public class ApplyProxy {

    /**
     * Shown when applying is not open.
     */
    public static class ResultsBeanFalse {

        private String help_info;
        private String title;
        /**
         * Null when the answer has no task object, so callers check it before reading the button
         * title or url.
         */
        private TaskBean task;

        public String getHelp_info() {
            return help_info;
        }

        public String getTitle() {
            return title;
        }

        public TaskBean getTask() {
            return task;
        }

        public static class TaskBean {

            private String info;
            private String button_title;
            private String url;
            private String title;

            public String getInfo() {
                return info;
            }

            public String getButton_title() {
                return button_title;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * One form field; form_type is title, choice, input, upload_image, text_area or submit_button.
     */
    public static class ResultsBean {

        /**
         * Kept as a plain string, so an unknown form_type still parses; nothing here checks it
         * against the listed kinds.
         */
        private String form_type;
        private String form_field;
        private String field_id;
        private String field_value;
        private String title;
        private String placeholder;
        private String upload_to;
        private String form_url;
        /**
         * background_color is text like font_color and is not parsed here either.
         */
        private String background_color;
        /**
         * Booleans absent from the JSON stay false and the paddings stay 0.0f, as Gson leaves
         * primitives at their defaults.
         */
        private boolean disabled;
        private boolean enable_empty;
        private boolean bottom_line;
        /**
         * Paddings are floats taken as sent; no unit conversion happens here.
         */
        private float horizontal_padding;
        private float vertical_padding;
        /**
         * contents and fields are null, not empty, when their keys are absent.
         */
        private List<ContentsBean> contents;
        private List<FieldsBean> fields;

        public String getForm_type() {
            return form_type;
        }

        public String getForm_field() {
            return form_field;
        }

        public String getField_id() {
            return field_id;
        }

        public String getField_value() {
            return field_value;
        }

        public String getTitle() {
            return title;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getUpload_to() {
            return upload_to;
        }

        public String getForm_url() {
            return form_url;
        }

        public String getBackground_color() {
            return background_color;
        }

        public boolean getDisabled() {
            return disabled;
        }

        public boolean getEnable_empty() {
            return enable_empty;
        }

        public boolean getBottom_line() {
            return bottom_line;
        }

        public float getHorizontal_padding() {
            return horizontal_padding;
        }

        public float getVertical_padding() {
            return vertical_padding;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public static class ContentsBean {

            private String label;
            /**
             * Colour kept as text; nothing in this class parses it.
             */
            private String font_color;
            /**
             * An int, so a fractional font_size in the JSON makes Gson's parse fail.
             */
            private int font_size;
            private boolean bold;

            public String getLabel() {
                return label;
            }

            public String getFont_color() {
                return font_color;
            }

            public int getFont_size() {
                return font_size;
            }

            public boolean getBold() {
                return bold;
            }
        }

        public static class FieldsBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
