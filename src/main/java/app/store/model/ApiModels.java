package app.store.model;

/**
 * Holder for nested API result types. CategoryResult declares no fields.
 */
public class ApiModels {

    public static class CategoryResult {
    }
}
