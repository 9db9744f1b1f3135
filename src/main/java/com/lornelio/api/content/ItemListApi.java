package com.lornelio.api.content;

/**
 * A user request answered like an action (an empty response from index.php/user).
 */
public class ItemListApi extends ActionApi {
}
