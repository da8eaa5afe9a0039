<?php
// Backend stand-in (see lib.php): stores a registration, Register's fields as JSON keys.
require 'lib.php';
$registration = json_decode(file_get_contents('php://input'), true);
if (empty($registration['name'])) {
    answer(['status' => 400, 'message' => 'The registration has no name']);
}
store('registrations.jsonl', $registration);
answer(['status' => 200, 'message' => "Thank you {$registration['name']}, your registration is received"]);
