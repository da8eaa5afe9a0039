<?php
// Backend stand-in (see lib.php): stores a question with the asker's name and phone.
require 'lib.php';
foreach (['name', 'phone', 'message'] as $field) {
    if (empty($_POST[$field])) {
        answer(['status' => 400, 'message' => "The $field is missing"]);
    }
}
store('messages.jsonl', ['name' => $_POST['name'], 'phone' => $_POST['phone'], 'message' => $_POST['message']]);
answer(['status' => 200, 'message' => "Thank you {$_POST['name']}, we will answer you soon"]);
