package com.jallenor.forum.bean;

public class EventResponse {
}
