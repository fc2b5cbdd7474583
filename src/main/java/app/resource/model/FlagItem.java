package app.resource.model;

/**
 * A mutable holder of a title, a description and an int index, read and written through
 * unvalidated getters and setters.
 */
public class FlagItem {
    /**
     * These fields are package-private, so code in the same package can set them directly.
     */
    String title,description;
    int index;


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
