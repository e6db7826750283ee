package com.jallenor.forum.provider;

public class PraiseRecordStore {
}
