package com.mironia.africandatingapp.chatmeetloveapp.Models;

/**
 * Holds no data. ProfileDashboard only creates an instance before it opens the store listing.
 */
public class publicData {
}
